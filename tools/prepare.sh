#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. copies src/main/java and stubs/ into target/src;
#  2. unpacks every AAR that target/aars holds: its classes into target/classes, its res for aapt;
#  3. runs Debian's aapt: R.java for the app and each library package into target/gen,
#     and the linked resources Robolectric loads, target/resources.ap_.
# $1 is the build folder (target/ unless the pom's build.dir says otherwise).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$1"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/src" && cp -r "$base/src/main/java" "$t/src"
[ -d "$base/stubs" ] && cp -r "$base/stubs/." "$t/src/"

mkdir -p "$t/classes" "$t/aar" "$t/gen"
packages=()
res_dirs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=".."/> nor a format on an android: attr in a styleable.
      { grep -rlE '<id name=|<attr [^>]*name="android:' "$dir/res" || true; } | while read -r x; do
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
                   s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g;
                   s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$x"
      done
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
done

# Every @+id declared up front, so that a layout may name an id declared further down.
mkdir -p "$t/gen-res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$t"/aar/*/res 2>/dev/null \
    | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$t/gen-res/values/gen_ids.xml"

extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)" | sort -u | paste -sd:)
rm -rf "$t/gen" && mkdir -p "$t/gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" -J "$t/gen" -F "$t/resources.ap_" \
  -S "$base/src/main/res" "${res_dirs[@]}" -S "$t/gen-res" \
  ${extra:+--extra-packages "$extra"}

#!/usr/bin/env python3
"""While the pom still leaves first-commit sources out, also holds back each source added since
that names one of them (by import or full name, or by simple name within the same package), and so
on to a fixed point, then each test that names any of these, so that the rest builds and runs.
Prints what it holds back. Args: SRC_DIR TEST_DIR LEFT_OUT..."""
import os, re, subprocess, sys

src, tests, left = sys.argv[1], sys.argv[2], sys.argv[3:]
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
root = subprocess.run(['git', '-C', base, 'rev-list', '--max-parents=0', 'HEAD'],
                      capture_output=True, text=True).stdout.split()
if not root:
    sys.exit(0)
first = set(subprocess.run(['git', '-C', base, 'ls-tree', '-r', '--name-only', root[-1], 'src/main/java'],
                           capture_output=True, text=True).stdout.split())
first = {p[len('src/main/java/'):] for p in first}

def cls(path):
    pkg, name = os.path.split(os.path.splitext(path)[0])
    return pkg.replace('/', '.'), name

out = [cls(p) for p in left]
def sources(top):
    for root, _, names in os.walk(top):
        for n in names:
            if n.endswith(('.java', '.kt')):
                yield os.path.relpath(os.path.join(root, n), top)

files = [f for f in sources(src) if f not in first]
text = {f: open(os.path.join(src, f), encoding='utf-8', errors='replace').read() for f in files}
held = set()
changed = True
while changed:
    changed = False
    for f in files:
        if f in held:
            continue
        pkg, _ = cls(f)
        t = text[f]
        for p, n in out:
            if re.search(r'\b' + re.escape(p + '.' + n) + r'\b', t) or (p == pkg and re.search(r'\b' + re.escape(n) + r'\b', t)):
                held.add(f)
                out.append(cls(f))
                changed = True
                break
for f in sorted(held):
    os.remove(os.path.join(src, f))
    print('held back (names a source left out):', f, file=sys.stderr)
for f in sorted(sources(tests)):
    pkg, _ = cls(f)
    t = open(os.path.join(tests, f), encoding='utf-8', errors='replace').read()
    if any(re.search(r'\b' + re.escape(p + '.' + n) + r'\b', t) or (p == pkg and re.search(r'\b' + re.escape(n) + r'\b', t))
           for p, n in out):
        os.remove(os.path.join(tests, f))
        print('held back test (names a source left out):', f, file=sys.stderr)

// Stand-in for a library callback that the shrinker merged into app/ui/DispatchTask.kt (its types 0 and 1), whose library is not identified: it takes a result code and its value.
package app.ui;

public interface ResultCallback {
    void onResult(int code, Object value);
}

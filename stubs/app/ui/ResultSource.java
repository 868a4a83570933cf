// Stand-in for a library result source that the shrinker merged into app/ui/DispatchTask.kt (its type 0), whose library is not identified: it holds the callback its results go to.
package app.ui;

public class ResultSource {
    public ResultCallback callback;
}

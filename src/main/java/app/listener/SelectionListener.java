package app.listener;

/**
 * A list screen whose adapter selects items in an action mode; the adapter keeps it as its owner.
 */
public interface SelectionListener {
}

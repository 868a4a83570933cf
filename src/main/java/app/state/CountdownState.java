package app.state;

/** A counter that a posted task and the code that posted it share. */
public final class CountdownState {
  public int element;
}

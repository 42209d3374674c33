package quadalin.videobloger;

/**
 * A convenience class to wrap a viewmodel with its id name
 */
public class BR {
  /**
   * The variable to represent all viewmodels and bindings
   */
  public static final int _all = 0;
  /**
   * The variable to represent activity
   */
  public static final int activity = 2;
  /**
   * The variable to represent fragment
   */
  public static final int fragment = 1;
}

package state;

/** Takes a dialog's answer: ActionHandler 21 and 22 set the chosen sleep type or repeat days on it. */
public interface MutableValue {
    void setValue(Object value);
}

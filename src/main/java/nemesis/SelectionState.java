package nemesis;

/**
 * Reports a size and whether something is currently selected.
 */
public interface SelectionState {
    int getSize();

    boolean isSelected();
}

package g3.fotor.enums;

/** Which editor tab to put first. */
public enum SortTabIcon {
    NONE, TATTOO
}

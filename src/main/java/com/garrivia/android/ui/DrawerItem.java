package com.garrivia.android.ui;

/**
 * One entry of the navigation drawer: its id (the item id the list reports on a click), icon,
 * label, an optional secondary icon (-1 for none) and whether a divider is drawn above it.
 */
class DrawerItem {
    final NavigationDrawerFragment fragment;
    private final int id;
    private final int iconId;
    private final int labelId;
    final int secondaryIconId;
    private final boolean hasDivider;

    DrawerItem(NavigationDrawerFragment fragment, int id, int iconId, int labelId, int secondaryIconId,
               boolean hasDivider) {
        this.fragment = fragment;
        this.id = id;
        this.iconId = iconId;
        this.labelId = labelId;
        this.secondaryIconId = secondaryIconId;
        this.hasDivider = hasDivider;
    }

    public int getId() {
        return id;
    }

    public int getIconId() {
        return iconId;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getSecondaryIconId() {
        return secondaryIconId;
    }

    public boolean hasDivider() {
        return hasDivider;
    }
}

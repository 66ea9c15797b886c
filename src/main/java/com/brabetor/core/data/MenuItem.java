package com.brabetor.core.data;

import org.jetbrains.annotations.NotNull;

/**
 * An entry of a side menu: an id that routes the click and the title shown.
 */
public interface MenuItem {
    int getId();

    @NotNull
    String getTitle();
}

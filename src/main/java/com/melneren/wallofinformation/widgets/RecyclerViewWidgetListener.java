/*
 * Declares callbacks for paging, refreshing and reporting whether a list sits at its top.
 */
package com.melneren.wallofinformation.widgets;

public interface RecyclerViewWidgetListener {
    void shouldPaginate(int currentPage);
    void shouldRefresh();
    void isAtTop(Boolean isAtTop);
}

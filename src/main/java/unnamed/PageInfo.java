package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Paging state of a list: the 1-based page to load and the page size. PageRequest sends them as
 * page_index and page_size; the list presenters advance page after each batch.
 */
public final class PageInfo {
    /**
     * page is the only field that changes; the size stays fixed for the list.
     */
    private int page;
    private final int size;

    public PageInfo(int page, int size) {
        this.page = page;
        this.size = size;
    }

    /**
     * Default-argument form: bit 1 of the mask leaves the size at its default of 10.
     */
    public PageInfo(int page, int size, int mask, DefaultConstructorMarker marker) {
        // For example, PageInfo(3, 0, 2, null) gives page 3 and size 10; a mask of 0 keeps the
        // size passed in.
        this(page, (mask & 2) != 0 ? 10 : size);
    }

    public final int getPage() {
        return page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final int getSize() {
        return size;
    }
}

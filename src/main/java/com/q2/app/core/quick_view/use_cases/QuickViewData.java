/*
 * Stores the given repository in a final field and does nothing else.
 */
package com.q2.app.core.quick_view.use_cases;

public class QuickViewData {

    private final QuickViewContract.Repository repository;

    public QuickViewData(QuickViewContract.Repository repository) {
        this.repository = repository;
    }
}

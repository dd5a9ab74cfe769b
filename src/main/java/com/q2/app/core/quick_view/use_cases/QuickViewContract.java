/*
 * Nests Repository, an empty interface that sets no methods on its implementers.
 */
package com.q2.app.core.quick_view.use_cases;

public interface QuickViewContract {

    interface Repository {
    }
}

/*
 * Stores the LocalStorage given at construction in a final field; nothing else happens here.
 */
package com.q2.app.core.quick_view.use_cases;

import com.q2.app.core.utils.use_cases.LocalStorage;

public class QuickViewRegistration {

    private final LocalStorage localStorage;

    public QuickViewRegistration(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }
}

/*
 * Static Dagger providers for the quick-view graph, yielding a new LocalStorage and a new
 * anonymous QuickViewContract.Repository on each request.
 */
package com.q2.app.core.dagger;

import android.content.Context;

import com.q2.app.core.quick_view.use_cases.QuickViewContract;
import com.q2.app.core.quick_view.use_cases.QuickViewRegistration;
import com.q2.app.core.utils.use_cases.LocalStorage;

import dagger.Module;
import dagger.Provides;

@Module
public class QuickViewModule {

    /**
     * Static, so Dagger calls it without a module instance.
     */
    @Provides
    public static LocalStorage provideLocalStorage(Context context) {
        return new LocalStorage();
    }

    /**
     * Because LocalStorage, QuickViewRegistration and Context are parameters, Dagger builds all
     * three before each Repository.
     */
    @Provides
    public static QuickViewContract.Repository provideRepository(LocalStorage localStorage,
            QuickViewRegistration quickViewRegistration, Context context) {
        return new QuickViewContract.Repository() {
        };
    }
}

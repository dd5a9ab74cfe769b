/*
 * Standalone Dagger component with no dependencies that builds QuickViewData and
 * QuickViewRegistration from ContextModule's Context and QuickViewModule's providers.
 */
package com.q2.app.core.dagger;

import com.q2.app.core.quick_view.use_cases.QuickViewData;
import com.q2.app.core.quick_view.use_cases.QuickViewRegistration;

import dagger.Component;

@Component(modules = {ContextModule.class, QuickViewModule.class})
public interface QuickViewComponent {

    QuickViewData getQvData();

    QuickViewRegistration getQvRegistration();
}

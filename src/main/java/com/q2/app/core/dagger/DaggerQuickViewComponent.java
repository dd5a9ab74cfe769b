/*
 * Builds QuickViewComponent, which hands out QuickViewRegistration and QuickViewData objects built
 * on a LocalStorage obtained from the context. Only a ContextModule is needed; the builder's
 * quickViewModule setter checks its argument for null and then drops it. Nothing is cached, so
 * every accessor call constructs new objects from fresh module calls.
 */
package com.q2.app.core.dagger;

import com.q2.app.core.quick_view.use_cases.QuickViewContract;
import com.q2.app.core.quick_view.use_cases.QuickViewData;
import com.q2.app.core.quick_view.use_cases.QuickViewRegistration;
import com.q2.app.core.utils.use_cases.LocalStorage;

public final class DaggerQuickViewComponent {
  private DaggerQuickViewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ContextModule contextModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder quickViewModule(QuickViewModule quickViewModule) {
      dagger.internal.Preconditions.checkNotNull(quickViewModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
      return this;
    }

    public QuickViewComponent build() {
      // Only contextModule is checked, because the component never keeps a QuickViewModule.
      dagger.internal.Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      return new QuickViewComponentImpl(contextModule);
    }
  }

  private static final class QuickViewComponentImpl implements QuickViewComponent {
    private final ContextModule contextModule;

    private final QuickViewComponentImpl quickViewComponentImpl = this;

    private QuickViewComponentImpl(ContextModule contextModuleParam) {
      this.contextModule = contextModuleParam;
    }

    private LocalStorage localStorage() {
      return QuickViewModule_ProvideLocalStorageFactory.provideLocalStorage(ContextModule_ContextFactory.context(contextModule));
    }

    private QuickViewContract.Repository repository() {
      // Reuses getQvRegistration() for the registration argument. One getQvData() call therefore
      // asks ContextModule for a context three times and builds two separate LocalStorage
      // instances, one inside the registration and one passed in directly.
      return QuickViewModule_ProvideRepositoryFactory.provideRepository(localStorage(), getQvRegistration(), ContextModule_ContextFactory.context(contextModule));
    }

    @Override
    public QuickViewData getQvData() {
      return new QuickViewData(repository());
    }

    @Override
    public QuickViewRegistration getQvRegistration() {
      return new QuickViewRegistration(localStorage());
    }
  }
}

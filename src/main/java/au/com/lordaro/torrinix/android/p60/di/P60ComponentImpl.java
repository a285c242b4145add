/*
 * Fills a P60ListFragment's presenter and analytics tracker from services exposed by an
 * AppComponent. A P60ComponentBuilder collects the required AppComponent and an optional
 * P60PresenterModule, and build passes both to the private constructor. bindFragment calls
 * injectFragment, which gets a presenter through P60PresenterFactory and the module, then sets the
 * tracker. The AppComponent and module are held for the component's lifetime and shared by every
 * bindFragment call.
 */
package au.com.lordaro.torrinix.android.p60.di;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.p60.presenter.P60ListPresenterBase;
import au.com.lordaro.torrinix.android.p60.view.fragment.P60ListFragment;
import au.com.lordaro.torrinix.android.p60.view.fragment.P60ListFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class P60ComponentImpl implements P60ListCallback {
    private final AppComponent appComponent;

    private final P60PresenterModule module;

    private P60ComponentImpl(P60PresenterModule module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;

    }

    public static P60ComponentBuilder builder() {
        return new P60ComponentBuilder();
    }

    /**
     * Nothing is cached here, so every call asks the module for a presenter again. The presenter
     * is injected before the tracker.
     */
    private P60ListFragment injectFragment(P60ListFragment instance) {
        P60ListFragment_MembersInjector.injectPresenter(instance, createPresenter());
        P60ListFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private P60ListPresenterBase createPresenter() {
        // A null from any AppComponent accessor fails with a NullPointerException before the
        // module is reached. Both schedulers have the type Scheduler, so swapping the ui and io
        // arguments would still compile.
        return P60PresenterFactory.createPresenter(module, Preconditions.checkNotNull(appComponent.employeeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void bindFragment(P60ListFragment target) {
        injectFragment(target);
    }

    public static final class P60ComponentBuilder {
        private P60PresenterModule module;

        private AppComponent appComponent;

        private P60ComponentBuilder() {
        }

        public P60ComponentBuilder setAppComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Each build returns a new component. A module defaulted on the first build stays in the
         * builder and is reused by later builds. Throws if setAppComponent was never called.
         */
        public P60ListCallback build() {
            if (module == null) {
                this.module = new P60PresenterModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new P60ComponentImpl(module, appComponent);
        }

        public P60ComponentBuilder setModule(P60PresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}

/*
 * Dagger component for activities that depends on AppComponent, re-exposes its bindings, and
 * injects fields into two activities.
 */
package app.weldenex.injection.componentes;

import app.weldenex.injection.scope.ActivityScope;
import app.weldenex.ui.activities.AdActivity;
import app.weldenex.ui.activities.ApplicationActivity;

import dagger.Component;

/**
 * A common component for Activities.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent extends AppComponent {

  void inject(ApplicationActivity activity);
  void inject(AdActivity activity);
}

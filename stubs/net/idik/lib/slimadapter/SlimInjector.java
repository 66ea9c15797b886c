// Stand-in for SlimAdapter's SlimInjector (net.idik.lib.slimadapter, not served by Maven Central): binds one data item to a row.
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {
    void onInject(T data, IViewInjector<IViewInjector<?>> injector);
}

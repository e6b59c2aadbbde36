package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mp3.cutter.editor.adapter.ListAdapter;
import mp3.cutter.editor.edit.AudioListManager;

/**
 * Supplies ListAdapter through MainModule.provideAdapter, resolving AudioListManager only when
 * get() is called. No result is cached.
 */
public final class ModelFactory implements Factory<ListAdapter> {
  private final MainModule module;

  private final Provider<AudioListManager> stateProvider;

  public ModelFactory(
      MainModule module,
      Provider<AudioListManager> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public ListAdapter get() {
    return provideInstance(module, stateProvider);
  }

  public static ListAdapter provideInstance(MainModule module,
      Provider<AudioListManager> stateProvider) {
    return proxyProvideModel(module, stateProvider.get());
  }

  public static ModelFactory create(MainModule module,
      Provider<AudioListManager> stateProvider) {
    return new ModelFactory(module, stateProvider);
  }

  public static ListAdapter proxyProvideModel(MainModule instance,
      AudioListManager manager) {
    // A null from provideAdapter fails here with NullPointerException rather than reaching the
    // injected class.
    return Preconditions.checkNotNull(instance.provideAdapter(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

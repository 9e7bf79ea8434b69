package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * Creates a {@link ContextConfigHolder} from the given context and config providers.
 */
public final class ContextConfigProvider implements ProviderFactory {
  public final Provider contextProvider;
  public final Provider configProvider;
  public ContextConfigProvider(final Provider contextProvider,
      final Provider configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    // configProvider must be a ConfigProviderImpl; any other Provider fails this cast with a
    // ClassCastException.
    ConfigData2 config = ((ConfigProviderImpl) configProvider).get();
    // A new holder is built on every call; nothing is cached.
    return new ContextConfigHolder(context, config);
  }
}

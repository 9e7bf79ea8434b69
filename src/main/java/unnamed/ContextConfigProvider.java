package unnamed;

import android.content.Context;

/**
 * Creates a {@link ContextConfigHolder} from the given context and config providers.
 */
public final class ContextConfigProvider implements ProviderFactory {
  public final Provider2 contextProvider;
  public final Provider2 configProvider;
  public ContextConfigProvider(final Provider2 contextProvider,
      final Provider2 configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    // configProvider must be a ConfigProviderImpl; any other Provider2 fails this cast with a
    // ClassCastException.
    ConfigData2 config = ((ConfigProviderImpl) configProvider).get();
    // A new holder is built on every call; nothing is cached.
    return new ContextConfigHolder(context, config);
  }
}

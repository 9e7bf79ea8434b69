package unnamed;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

/**
 * Corruption handler that rethrows the {@link CorruptionException} that was passed to it.
 */
public final class CorruptionRethrower implements CorruptionHandler {
  @Override
  public Object handleCorruption(final CorruptionException ex,
      final Continuation continuation) {
    // Never returns: sneakyThrow always throws, so the CorruptionException propagates as is,
    // unwrapped and undeclared.
    throw sneakyThrow(ex);
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

/*
 * Immutable record of one cache entry's key, content type, timestamps, size, expiry and optional
 * etag, range and compression values. Each with- method copies every field into a new instance and
 * changes only the named ones, so the full constructor's checks run again on every copy.
 */
package unnamed;

public final class CacheEntryInfo {
  public final String key;

  public final String contentType;

  public final long createdAt;

  public final long lastAccess;

  public final long size;

  public final long expiresAt;

  public final long maxAge;

  public final Long etag;

  public final Long rangeStart;

  public final Long rangeEnd;

  public final Boolean compressed;

  /**
   * Requires a non-empty key and content type and non-negative createdAt, lastAccess,
   * size and maxAge.
   */
  public CacheEntryInfo(String key, String contentType, long createdAt,
                        long lastAccess, long size, long expiresAt, long maxAge, Long etag, Long rangeStart, Long rangeEnd, Boolean compressed) {
    // Only key, contentType and the four listed longs are checked; expiresAt and the nullable
    // fields pass through as given.
    jK0.g(key);
    jK0.g(contentType);
    jK0.a(createdAt >= 0L);
    jK0.a(lastAccess >= 0L);
    jK0.a(size >= 0L);
    jK0.a(maxAge >= 0L);
    this.key = key;
    this.contentType = contentType;
    this.createdAt = createdAt;
    this.lastAccess = lastAccess;
    this.size = size;
    this.expiresAt = expiresAt;
    this.maxAge = maxAge;
    this.etag = etag;
    this.rangeStart = rangeStart;
    this.rangeEnd = rangeEnd;
    this.compressed = compressed;
  }

  // Only key, contentType and expiresAt are kept; everything else starts at zero or null.
  public CacheEntryInfo(String key, String contentType, long createdAt, long lastAccess,
                        long expiresAt, long maxAge, Long etag, Long rangeStart, Long rangeEnd, Boolean compressed) {
    this(key, contentType, 0L, 0L, 0L, expiresAt, 0L, null, null, null, null);
  }

  public final CacheEntryInfo withExpiresAt(long expiresAt) {
    return new CacheEntryInfo(key, contentType, createdAt, lastAccess,
        size, expiresAt, maxAge, etag, rangeStart, rangeEnd, compressed);
  }

  /**
   * The primitive etag is boxed, so the copy returned here never has a null etag.
   */
  public final CacheEntryInfo withMaxAgeAndEtag(long maxAge, long etag) {
    return new CacheEntryInfo(key, contentType, createdAt, lastAccess,
        size, expiresAt, maxAge, Long.valueOf(etag), rangeStart, rangeEnd, compressed);
  }

  /**
   * A compressed value of false is stored as null, so this copy holds only true or null:
   * Boolean.FALSE yields null, Boolean.TRUE stays true and null stays null.
   */
  public final CacheEntryInfo withRangeAndCompression(Long rangeStart, Long rangeEnd, Boolean compressed) {
    return new CacheEntryInfo(key, contentType, createdAt, lastAccess,
        size, expiresAt, maxAge, etag, rangeStart,
        rangeEnd, compressed != null && !compressed ? null : compressed);
  }
}

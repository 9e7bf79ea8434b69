package unnamed

/** Playback state of AptVideoView: loading until the player is ready, then toggled by taps. */
enum class VideoState { Loading, Play, Pause }

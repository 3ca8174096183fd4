package unnamed

/** The store key of the flag kept for a url: the url names its own entry. */
fun flagKey(url: String): String = url

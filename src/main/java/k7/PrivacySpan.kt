package k7

/** Marks a screen that shows no private data. */
interface PrivacySpan

package unnamed

/**
 * Logs this failure with a message, as Logger.error does.
 */
fun Throwable.logRecord(message: String) = Logger.error(this, message)

/**
 * Logs this text as a debug line.
 */
fun String.logRecord() = Logger.log(this)

/**
 * Logs this text as a debug line (the uploader's name for logRecord).
 */
fun String.printLog() = Logger.log(this)

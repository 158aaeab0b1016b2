/*
 * Exposes JDK constructors and a ClassValue lookup as plain top-level functions with no added
 * logic.
 */
package okio

import java.nio.file.FileSystemException
import java.util.StringJoiner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.LongAdder

/**
 * ClassValue computes the value for clazz once, then returns that cached value on later calls.
 */
fun lookupCached(cache: ClassValue<*>, clazz: Class<*>): Any? =
    cache.get(clazz)

/**
 * All three arguments may be null, as FileSystemException allows.
 */
fun newFileSystemException(
    file: String?,
    other: String?,
    reason: String?,
): FileSystemException = FileSystemException(file, other, reason)

fun newStringJoiner(
    delimiter: CharSequence,
    prefix: CharSequence,
    suffix: CharSequence,
): StringJoiner = StringJoiner(delimiter, prefix, suffix)

fun newCompletableFuture(): CompletableFuture<Any?>? = CompletableFuture<Any?>()
fun newLongAdder(): LongAdder = LongAdder()

fun doNothing() {}

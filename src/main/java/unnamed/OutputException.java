/*
 * IOException subclass for output failures. Some constructors pass a message and cause straight to
 * IOException; others build the message from two file paths or from a fixed out-of-space text for
 * writes into a flat byte array. All state lives in the inherited message and cause.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class OutputException extends IOException
{

	
	/**
	 * from must be non-null because toString is called on it; to may be null and is then left out
	 * of the message.
	 */
	public OutputException(File from, File to, String message)
	{
		// For example from a.txt, to b.txt and message denied give "a.txt -> b.txt: denied", while
		// to null gives "a.txt: denied"; message must be non-null because String.concat
		// dereferences it.
		super(from.toString() + (to != null ? (" -> " + to) : "") + ": ".concat(message));
	}

	/**
	 * Puts the caller's detail after the fixed out-of-space text and a colon, and keeps the
	 * IndexOutOfBoundsException as the cause.
	 */
	public OutputException(String message, IndexOutOfBoundsException cause)
	{
		super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(message), cause);
	}

	public OutputException(IndexOutOfBoundsException cause)
	{
		super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
	}

	/**
	 * Creates an {@code OutputException} with a {@code null} message.
	 */
	public OutputException() {}

	/**
	 * Creates an {@code OutputException} with the specified detail message.
	 *
	 * @param message the detail message (which is saved for later retrieval by the
	 *                {@link #getMessage()} method).
	 */
	public OutputException(String message)
	{
		super(message);
	}

	/**
	 * Creates an {@code OutputException} with the specified detail message and
	 * cause.
	 *
	 * @param message the detail message (which is saved for later retrieval by the
	 *                {@link #getMessage()} method).
	 * @param cause   the cause (which is saved for later retrieval by the
	 *                {@link #getCause()} method). (A null value is permitted, and
	 *                indicates that the cause is nonexistent or unknown.)
	 */
	public OutputException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Creates an {@code OutputException} with the specified cause. The detail
	 * message is set to {@code (cause==null ? null : cause.toString())} (which
	 * typically contains the class and detail message of {@code cause}).
	 *
	 * @param cause the cause (which is saved for later retrieval by the
	 *              {@link #getCause()} method). (A null value is permitted, and
	 *              indicates that the cause is nonexistent or unknown.)
	 */
	public OutputException(Throwable cause)
	{
		super(cause);
	}
}

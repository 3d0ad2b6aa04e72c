package com.velrolio.nacha.other;

/**
 * Thrown when a NACHA field or record fails validation. Its message carries the error's name and
 * text.
 */
public class NACHError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NACHError(ErrorObj error) {
		super(error.name + ": " + error.message);
	}

	public static class ErrorObj {
		public final String name;
		public final String message;

		public ErrorObj(String name, String message) {
			this.name = name;
			this.message = message;
		}
	}
}

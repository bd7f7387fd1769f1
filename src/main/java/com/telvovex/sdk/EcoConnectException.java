package com.telvovex.sdk;

/**
 * Runtime exception carrying an {@link ErrorCode}.
 */
public final class EcoConnectException extends RuntimeException {

    /**
     * {@link ErrorCode} of this exception
     * */
    private ErrorCode mCode;

    /**
     * Instance of {@link EcoConnectException}
     * @param errorCode instance of {@link ErrorCode}
     * */
    public EcoConnectException(ErrorCode errorCode) {
        super();
        mCode = errorCode;
    }
    /**
     * Instance of {@link EcoConnectException}
     * @param errorCode instance of {@link ErrorCode}
     * */
    public EcoConnectException(String detailMessage, ErrorCode errorCode) {
        super(detailMessage);
        mCode = errorCode;
    }
    /**
     * Instance of {@link EcoConnectException}
     * @param errorCode instance of {@link ErrorCode}
     * */
    public EcoConnectException(String message, Throwable cause, ErrorCode errorCode) {
        super(message, cause);
        mCode = errorCode;
    }
    /**
     * Instance of {@link EcoConnectException}
     * @param errorCode instance of {@link ErrorCode}
     * */
    public EcoConnectException(Throwable cause, ErrorCode errorCode) {
        // Throwable keeps cause.toString() as the detail message, but getMessage below returns the
        // code text instead.
        super(cause);
        mCode = errorCode;
    }


    /**
     * get ErrorCode
     * @return mCode instance of {@link ErrorCode}
     * */
    public ErrorCode getCode() {
        // Null when the exception was built with a null code.
        return mCode;
    }

    /**
     * Get message
     * @return ErrorCode name
     */
    @Override
    public String getMessage() {
        // Returns the ErrorCode text, not the detail message given to a constructor; throws
        // NullPointerException when the code is null.
        return mCode.getName();
    }
}

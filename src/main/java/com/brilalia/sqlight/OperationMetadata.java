package com.brilalia.sqlight;

public class OperationMetadata {
    public boolean silent = false; // set only for write operations, if true - doesn't invoke callbacks
    public String origin;
    /**
     * Neither constructor sets these, so they start as null and 0.
     */
    public long operationId;

    public OperationMetadata() {
    }

    public OperationMetadata(String origin) {
        this.origin = origin;
    }
}

package com.android.launcher3;

/** Thrown where a switch meets a value it has no branch for. */
public class UnexpectedBranchException extends IllegalStateException {
}

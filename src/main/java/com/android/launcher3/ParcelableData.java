package com.android.launcher3;

import java.util.List;

/**
 * The fields of a parcel read by ParcelableDataCreator, in field id order 2 to 25.
 */
public record ParcelableData(String field2, String field3, String field4, String field5,
        long field6, long field7, String field8, boolean field9, boolean field10,
        long field11, String field12, long field13, long field14, int field15,
        boolean field16, boolean field18, String field19, Boolean field21,
        long field22, List<String> field23, String field24, String field25) {
}

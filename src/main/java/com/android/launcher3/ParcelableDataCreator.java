/*
 * Rebuilds a ParcelableData from a parcel holding an object header and then a run of fields. Each
 * field starts with an int header whose low 16 bits give its id. createFromParcel loops until the
 * read position reaches the end taken from the object header. It hands each id to the matching
 * ParcelReader call and skips ids it does not know. It then checks that it stopped at that end and
 * passes every collected value to the constructor. newArray supplies typed arrays to the
 * Parcelable framework.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Consumes the object header and returns the position where this object's fields end. That
        // position bounds the loop below.
        int end = ParcelReader.readHeader(parcel);
        Boolean bl = null;
        ArrayList<String> stringList = null;
        // These initial values reach the constructor for any field absent from the parcel. The
        // id-25 string starts empty while the other strings start null.
        String string = "", string2 = null, string3 = null, string4 = null, string5 = null, string6 = null, string7 = null, string8 = null, string9 = null;
        long l = 0L, l2 = 0L, l3 = 0L, l4 = 0L, l5 = 0L;
        // If field 11 is missing, it defaults to Integer.MIN_VALUE widened to long, -2147483648.
        long l7 = -2147483648L;
        int n = 0;
        // When absent, ids 9 and 16 default to true and ids 10 and 18 to false.
        boolean bl2 = true, bl3 = false, bl4 = false, bl5 = true;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Only the low 16 bits select the case; for example, header 0x00080003 goes to case 3.
            // Each reader still receives the full header.
            switch (0xFFFF & header) {
                case 2: {
                    string2 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 3: {
                    string3 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 4: {
                    string4 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 5: {
                    string5 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 6: {
                    l = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 7: {
                    l2 = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 8: {
                    string6 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 9: {
                    bl2 = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 10: {
                    bl3 = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 11: {
                    l7 = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 12: {
                    string7 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 13: {
                    l3 = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 14: {
                    l4 = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 15: {
                    n = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 16: {
                    bl5 = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 18: {
                    bl4 = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 19: {
                    string8 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 21: {
                    // A zero-size field encodes a null Boolean. Otherwise the size is checked
                    // against 4 bytes and a nonzero int becomes true.
                    final int size = ParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        bl = null;
                        continue;
                    }
                    ParcelReader.checkSize(parcel, size, 4);
                    bl = (parcel.readInt() != 0);
                    continue;
                }
                case 22: {
                    l5 = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 23: {
                    stringList = ParcelReader.readStringList(parcel, header);
                    continue;
                }
                case 24: {
                    string9 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 25: {
                    string = ParcelReader.readString(parcel, header);
                    continue;
                }
                // Ids not listed, such as 1, 17 and 20, are skipped, so the loop moves past fields
                // it does not read.
                default: {
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
            }
        }
        // Compares the position reached after the loop with the end from the header.
        ParcelReader.checkAtEnd(parcel, end);
        // Arguments follow ascending field id from 2 to 25, so the id-25 string comes last.
        return new ParcelableData(string2, string3, string4, string5, l, l2, string6, bl2, bl3, l7, string7, l3, l4, n, bl5, bl4, string8, bl, l5, stringList, string9, string);
    }

    @Override
    public final Object[] newArray(int n) {
        // Returns an array of n null slots for the framework to fill.
        return new ParcelableData[n];
    }
}

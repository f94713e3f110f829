/*
 * Reads objects from a Parcel laid out as tagged fields. A caller takes the object's end offset
 * from readHeader, passes each following field header to a typed reader or to skipField, then
 * calls checkAtEnd with that offset. Each field reader gets its size through readSize, which
 * consumes the extended size int when present.
 */
package com.android.launcher3;

import android.os.BadParcelableException;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * Reads the tagged-field layout: each field starts with an int whose low 16 bits are the id and
 * high 16 bits the size, or 0xFFFF and then the size as the next int.
 */
public final class ParcelReader {

    /** Reads the object's own field header and returns the offset where the object ends. */
    public static int readHeader(Parcel parcel) {
        int size = readSize(parcel, parcel.readInt());
        int start = parcel.dataPosition(), end = start + size;
        // An end below start means start plus size overflowed; an end past dataSize means the
        // parcel is shorter than claimed.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readSize(Parcel parcel, int header) {
        // For header 0x00080005 the top half is 8, so the size is 8; for 0xFFFF0005 the size is
        // the next int.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    public static void checkSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size);
        }
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void checkAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header), start = parcel.dataPosition();
        // A zero size stands for null, and the position stays right after the header.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Skips any padding stored after the string's own bytes.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        int size = readSize(parcel, header), start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static long readLong(Parcel parcel, int header) {
        // A long must declare exactly 8 bytes; otherwise this throws before reading.
        checkSize(parcel, readSize(parcel, header), 8);
        return parcel.readLong();
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, readSize(parcel, header), 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Any nonzero int reads as true.
        return readInt(parcel, header) != 0;
    }
}

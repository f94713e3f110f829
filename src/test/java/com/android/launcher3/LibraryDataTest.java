/*
 * Exercises value types and a Parcel reader. The Parameters and FieldBuilder tests check value
 * equality and printing, and that builders copy state rather than share it. The parcel tests
 * hand-write a stream of headers and values, then read it with ParcelableDataCreator. Each header
 * carries a field id in its low 16 bits and a byte size in its high 16 bits. The high half can
 * instead be 0xFFFF, with the size following as a separate int, which begin writes and end
 * back-fills.
 */
package com.android.launcher3;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryDataTest {

    @Test
    public void parametersCompareHashPrintIterateAndBuilderCopies() {
        Map<String, Parameters.Entry> map = new HashMap<>();
        map.put("a", new Parameters.Entry());
        Parameters parameters = new Parameters(map, null);
        assertEquals(new Parameters(new HashMap<>(map), null), parameters);
        // hashCode is expected to equal the hashCode of the wrapped map.
        assertEquals(map.hashCode(), parameters.hashCode());
        assertEquals(Parameters.EMPTY, new Parameters(new HashMap<>(), null));
        assertNotEquals(Parameters.EMPTY, parameters);
        assertEquals("Parameters(map={a=Entry(value=null, cacheKey=null)})", parameters.toString());
        Iterator<ParameterPair<? extends String, ? extends Parameters.Entry>> pairs = parameters.iterator();
        assertEquals("a", pairs.next().first());
        assertFalse(pairs.hasNext());
        // The single entry has a null value, and the string map is expected to come back empty for
        // it.
        assertTrue(parameters.asStringMap().isEmpty());
        // Clearing the builder's map must leave the original with one entry, so the builder takes
        // its own copy.
        new Parameters.ParametersBuilder(parameters).map.clear();
        assertEquals(1, parameters.map.size());
    }

    @Test
    public void builderWritesFieldsAndAWriteAfterBuildCopies() {
        FieldBuilder builder = new FieldBuilder().setString("s").setLong(2).setDouble(3.5).setText("t");
        MessageType first = builder.build();
        assertEquals("s", first.string);
        assertEquals(2, first.longValue);
        assertEquals(3.5, first.doubleValue, 0);
        assertEquals("t", first.text);
        // Setting a field after build must not change first; fields not set again, such as text,
        // carry over into second.
        MessageType second = builder.setString("x").build();
        assertEquals("s", first.string);
        assertEquals("x", second.string);
        assertEquals("t", second.text);
        // An untouched default instance holds an empty string, not null.
        assertEquals("", MessageType.defaultInstance().string);
    }

    /** Writes a header with its size after it, to be filled by end(). */
    private static int begin(Parcel parcel, int id) {
        // 0xFFFF in the high half marks that the size is the next int, written here as 0 until
        // end() patches it.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // Returns the position just past the size slot, which is where the field body starts.
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the size slot that begin() wrote; the body length end - start goes there,
        // then the position returns to the end so writing can continue.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static Object read(Parcel parcel) {
        // Rewinds to the outer header before the creator reads.
        parcel.setDataPosition(0);
        return new ParcelableDataCreator().createFromParcel(parcel);
    }

    @Test
    public void readsFieldsSkipsUnknownIdsAndKeepsDefaults() {
        Parcel parcel = Parcel.obtain();
        // Outer object header; its size covers every field written until end(parcel, object).
        int object = begin(parcel, 20293);
        int field = begin(parcel, 2);
        parcel.writeString("pkg");
        end(parcel, field);
        // Inline header: size 8 in the high half and field id 6, followed by a long.
        parcel.writeInt(8 << 16 | 6);
        parcel.writeLong(42);
        // Field 17 carries an int that the reader must skip by its size.
        field = begin(parcel, 17);
        parcel.writeInt(9);
        end(parcel, field);
        // Inline header with size 4 for field 21; the int 1 reads back as Boolean.TRUE.
        parcel.writeInt(4 << 16 | 21);
        parcel.writeInt(1);
        field = begin(parcel, 23);
        parcel.writeStringList(List.of("a", "b"));
        end(parcel, field);
        end(parcel, object);
        ParcelableData data = (ParcelableData) read(parcel);
        assertEquals("pkg", data.field2());
        assertEquals(42, data.field6());
        assertEquals(Boolean.TRUE, data.field21());
        assertEquals(List.of("a", "b"), data.field23());
        // Fields absent from the stream keep their defaults: null, true, true, false,
        // Integer.MIN_VALUE and an empty string, as asserted.
        assertNull(data.field3());
        assertTrue(data.field9() && data.field16() && !data.field10());
        assertEquals(Integer.MIN_VALUE, data.field11());
        assertEquals("", data.field25());
        // newArray returns an array of the requested length.
        assertEquals(3, new ParcelableDataCreator().newArray(3).length);
    }

    @Test
    public void parcelRunningPastItsEndFails() {
        Parcel parcel = Parcel.obtain();
        // The object header claims 4 bytes, but the field inside needs 4 for its header and 8 for
        // its long. That field ends at byte 16 while the object ends at byte 8, so reading fails.
        parcel.writeInt(4 << 16 | 20293);
        parcel.writeInt(8 << 16 | 6);
        parcel.writeLong(42);
        assertThrows(BadParcelableException.class, () -> read(parcel));
        parcel.setDataPosition(0);
        // Overwriting the header to claim 64 bytes puts the object's end at byte 68, past the 16
        // bytes the parcel holds.
        parcel.writeInt(64 << 16 | 20293);
        assertThrows(BadParcelableException.class, () -> read(parcel));
    }
}

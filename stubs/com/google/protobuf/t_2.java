// Stands in for a library internal merged into the app (protobuf CodedOutputStream); reached by no job.
package com.google.protobuf;

/**
 * Every write is a no-op, unlike CodedOutputStream.
 */
public class t_2 {
    public Object c;

    public void A0(int fieldNumber, int value) {
    }

    public void s0(int fieldNumber, boolean value) {
    }

    public void y0(int fieldNumber, long value) {
    }

    public void w0(int fieldNumber, int value) {
    }

    public void H0(int fieldNumber, int value) {
    }

    public void J0(int fieldNumber, long value) {
    }

    public void u0(int fieldNumber, m_2 value) {
    }

    public void G0(int fieldNumber, int wireType) {
    }

    public void C0(int fieldNumber, b_2 value, t0_2 schema) {
    }
}

// Stands in for a library internal merged into the app (protobuf ByteString); reached by no job.
package com.google.protobuf;

public class m_2 {
}

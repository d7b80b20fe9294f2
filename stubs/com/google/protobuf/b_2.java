// Stands in for a library internal merged into the app (protobuf AbstractMessageLite); reached by no job.
package com.google.protobuf;

public class b_2 {
}

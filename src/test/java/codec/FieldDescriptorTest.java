/*
 * Checks FieldDescriptor equality, hashing and toString. Descriptors match only with the same name
 * and the same properties. toString lists the property values, here the single 7 keyed by
 * Integer.class.
 */
package codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Collections;

import org.junit.Test;

public class FieldDescriptorTest {

    @Test
    public void equalByNameAndProperties() {
        FieldDescriptor a = FieldDescriptor.of("id");
        assertEquals(a, FieldDescriptor.of("id"));
        assertEquals(a.hashCode(), FieldDescriptor.of("id").hashCode());
        assertNotEquals(a, FieldDescriptor.of("name"));
        FieldDescriptor tagged = new FieldDescriptor("id", Collections.<Class<?>, Object>singletonMap(Integer.class, 7));
        assertNotEquals(a, tagged);
        assertEquals("FieldDescriptor{name=id, properties=[7]}", tagged.toString());
    }
}

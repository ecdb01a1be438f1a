/*
 * Compares two version numbers for one module, lazily creates a single shared p1.d_2 instance, and
 * turns a list of J_2 protocols into name strings or a byte encoding. encodeProtocols builds on
 * toProtocolStrings, so both drop HTTP_1_0 the same way.
 */
package app.utils

import android.content.Context
import b9.J_2
import java.util.ArrayList

public class NetworkProtocols : u2.e_2 {

  /**
   * The second lookup passes true only when the first value is 0. c is 0 when both values are 0,
   * -1 when a is at least b, and 1 otherwise. For example, a=3 and b=5 gives 1, and a=5 and b=5
   * gives -1.
   */
  override fun a(context: Context, moduleId: String, versions: u2.c_2): u2.d_2 {
    val result = u2.d_2()
    result.a = versions.a(context, moduleId)
    if (result.a != 0) {
      result.b = versions.c(context, moduleId, false)
    } else {
      result.b = versions.c(context, moduleId, true)
    }

    if (result.a != 0 || result.b != 0) {
      result.c =
        if (result.a >= result.b) -1 else 1
    } else {
      result.c = 0
    }
    return result
  }

  public fun getInstance(): p1.d_2 {
    // Double-checked locking.
    if (p1.d_2.g == null) {
      synchronized(this) {
        // A thread that waited on the lock sees the instance set by the first thread and does not
        // replace it.
        if (p1.d_2.g == null) {
          val container =
            s0.b_2.a(p1.r_2.a())
          p1.d_2.g =
            p1.d_2(
              container,
              g.a(12),
            )
        }
      }
    }
    return p1.d_2.g as p1.d_2
  }

  public companion object {
    @JvmStatic
    public fun toProtocolStrings(protocols: List<J_2>): ArrayList<String> {
      // HTTP_1_0 entries are dropped before mapping, so [HTTP_1_0, X] yields only X's p string.
      val copy = ArrayList<J_2>()
      for (protocol in protocols) {
        if (protocol != J_2.HTTP_1_0) {
          copy.add(protocol)
        }
      }
      val result = ArrayList<String>(y8.c_2.H(copy, 10))
      for (protocol in copy) {
        result.add(protocol.p)
      }
      return result
    }

    /**
     * Writes each protocol name prefixed by a byte holding its length.
     */
    @JvmStatic
    public fun encodeProtocols(protocols: List<J_2>): ByteArray {
      val out = q9.h_2()
      for (v in toProtocolStrings(protocols)) {
        out.T(v.length)
        out.X(v)
      }
      return out.H(out.q)
    }

    @JvmStatic
    public fun isDalvikVm(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
  }
}

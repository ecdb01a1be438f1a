// A transport event's payload: its encoding name and bytes (Google's data-transport library, not in the build).
package T1

class m_2(val encoding: String, val bytes: ByteArray)

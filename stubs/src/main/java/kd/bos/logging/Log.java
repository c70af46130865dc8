/* Stand-in for the platform's logger type; the controllers declare one and call none of its members. */
package kd.bos.logging;

public interface Log {
}

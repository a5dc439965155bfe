/*
 * Base class for a socket.io RPC peer: the concrete subclass's public instance methods become
 * event handlers named after each method, and remoteCall emits events to the other side. The
 * constructor finds those methods by reflection and registers one listener per name. start then
 * adds the connect, heartbeat and disconnect handlers and connects. An incoming event first
 * completes a pending result callback that remoteCall stored under the same name. Only when no
 * callback is waiting does it invoke the local method, with the first JSON argument decoded by
 * Gson into that method's first parameter type.
 */
package com.brilalia.resynclib.protocol;

import com.google.gson.Gson;
import com.brilalia.resynclib.model.Device;
import com.brilalia.resynclib.network.ConnectionInfo;
import com.brilalia.resynclib.network.DeviceScanner;
import com.brilalia.resynclib.utils.Log;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public abstract class BaseProtocol {

    /**
     * The type argument given when a callback class implements this interface decides how the
     * reply is decoded.
     */
    public interface IRemoteResultCallback <T> {

        void onResult(T result);
    }

    public ConnectionInfo connectionInfo = null;

    DeviceScanner.SocketWrapper socket;
    HashMap<String, Method> methods = new HashMap<>();
    /**
     * Holds at most one pending callback per method name, so a second remoteCall to the same name
     * before the reply arrives replaces the first callback.
     */
    HashMap<String, IRemoteResultCallback> callbacks = new HashMap<>();

    /**
     * Names that already have a socket listener, so setupRpc never adds a second listener for the
     * same name.
     */
    Set<String> registeredMethods = new HashSet<>();

    Gson gson = new Gson();

    public BaseProtocol(DeviceScanner.SocketWrapper sw) {
        socket = sw;
        connectionInfo = socket.getConnectionInfo();
        // getThis is called from this constructor, so a subclass implementation runs before that
        // subclass's own field initializers. Because methods is keyed by name, only one overload
        // per name is kept.
        Method[] _methods = getThis().getClass().getMethods();
        for (Method method : _methods) {
            if (!isRemoteCallable(method)) {
                continue;
            }
            methods.put(method.getName(), method);
            setupRpc(method.getName());
        }
    }

    /**
     * Keeps public instance methods declared below BaseProtocol. Methods of Object and of this
     * class, such as start and remoteCall, never become endpoints unless a subclass overrides
     * them.
     */
    private static boolean isRemoteCallable(Method method) {
        Class<?> declaringClass = method.getDeclaringClass();
        return declaringClass != Object.class
                && declaringClass != BaseProtocol.class
                && !Modifier.isStatic(method.getModifiers());
    }

    /**
     * Reads the type argument from the interfaces that the callback's own class implements; for
     * example, an anonymous IRemoteResultCallback<String> gives String. A raw implementation, a
     * type variable, a wildcard, a lambda or a subclass of an implementing class yields no usable
     * argument, so the result falls back to Device.
     */
    private static Type resultType(IRemoteResultCallback cb) {
        for (Type t : cb.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IRemoteResultCallback.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        return Device.class;
    }

    private void setupRpc(final String methodName) {
        if (!registeredMethods.contains(methodName)) {
            socket.on(methodName, new Emitter.Listener() {
                @Override
                public void call(Object... args) {

                    com.brilalia.resynclib.utils.Log.e("trigger local rmi: %s with arg %s", methodName, args.length > 0 ? args[0] : "NO_ARGS");

                    JSONObject data = null;
                    // Only a JSONObject in the first position is decoded; any other argument, or
                    // no argument, gives a null payload.
                    if (args.length > 0 && (args[0] instanceof JSONObject)) {
                        data = (JSONObject) args[0];
                    }

                    // A pending result callback takes priority over the local method and is
                    // consumed once. Its payload is parsed as the callback's declared result
                    // type, or as Device when that type cannot be read.
                    IRemoteResultCallback cb = callbacks.remove(methodName);
                    if (cb != null) {
                        Object arg = null;
                        if (data != null) {
                            arg = gson.fromJson(data.toString(), resultType(cb));
                        }
                        cb.onResult(arg);
                    } else {
                        try {
                            Method method = methods.get(methodName);
                            if (method != null) {
                                Class<?>[] clazz = method.getParameterTypes();
                                if (clazz.length > 0) {
                                    // Only the first parameter is filled from the payload, and a
                                    // null payload passes null.
                                    Object arg = data == null ? null : gson.fromJson(data.toString(), clazz[0]);
                                    method.invoke(getThis(), arg);
                                } else {
                                    method.invoke(getThis());
                                }
                            }
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            registeredMethods.add(methodName);
        }
    }

    public void start() {
        // Handlers are attached before connect, so the connect event that calls onStart is not
        // missed.
        setupSocket(socket);
        socket.connect();
    }

    private void setupSocket(final DeviceScanner.SocketWrapper socket) {

        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                onStart();
            }
        });

        // Replies to each beat event with a heart event.
        socket.on("beat", new Emitter.Listener() {

            @Override
            public void call(Object... objects) {
                socket.emit("heart");
            }
        });
        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                com.brilalia.resynclib.utils.Log.e("socket disconnected %s", args);
                // The socket is closed before onStop runs.
                socket.close();
                onStop();
            }
        });

        socket.on("sync_protocol", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                com.brilalia.resynclib.utils.Log.e("received sync protocol message %s", args[0]);
            }
        });
    }

    /**
     * Does nothing while disconnected, and in that case a trailing callback is not stored. A
     * trailing IRemoteResultCallback is stored and removed from the emitted arguments. For
     * example, remoteCall("getDevice", id, cb) stores cb under getDevice and emits getDevice with
     * only id; the peer's reply on the same event name completes cb.
     */
    public void remoteCall(String methodName, Object... args) {
        if (socket.connected()) {
            Object lastArg = args.length > 0 ? args[args.length - 1] : null;
            if (lastArg instanceof IRemoteResultCallback) {
                callbacks.put(methodName, (IRemoteResultCallback) lastArg);
                Object[] argsNew = Arrays.copyOf(args, args.length - 1);
                call(socket, methodName, argsNew);
            } else {
                call(socket, methodName, args);
            }
        }
    }


    /**
     * Checks for a null socket and for the connection again before emitting.
     */
    private void call(final DeviceScanner.SocketWrapper sock, final String method, Object... args) {
        if (sock != null && sock.connected()) {
            sock.emit(method, args);
        }
    }

    protected abstract Object getThis();

    protected abstract void onStop();
    protected abstract void onStart();

    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
        }
    }

}

package com.e1c.g5.rt.http;

import com.e1c.g5.rt.http.internal.Converter;
import com.e1c.g5.rt.http.internal.HttpCommonsPreconditions;
import com.google.common.net.HostAndPort;

import java8.util.Objects;

/**
 * Immutable pair of scheme and host-with-port. Equality and hash use both fields, and the port is
 * compared as stored, so a binding with an explicit default port equals one where the port was
 * filled in by create.
 */
public final class HttpEndpointBinding {
  private final Scheme scheme;

  private final HostAndPort hostAndPort;

  /**
   * Создаёт привязку на основе протокола, имени сервера и номера порта.
   *
   * @param scheme протокол endpoint-сервера. Не должен быть равен {@code null}
   * @param host   имя сервера. Не должен быть равен {@code null} или пустой строке.
   *               Допустимо указывать IPv6-адреса без квадратных скобок [...]
   * @param port   номер порта сервера. Должен быть в диапазоне 1-65535 включительно.
   * @return привязка endpoint-сервера. Не равна {@code null}.
   * @throws IllegalArgumentException если значения параметров не валидны
   */
  public static HttpEndpointBinding fromParts(Scheme scheme, final String host, int port) {
    HttpCommonsPreconditions.checkArgument(scheme != null, "Scheme should not be null");
    HttpCommonsPreconditions.checkArgument(host != null, "host should not be null");
    // Ports 0 and 65536 and above are rejected. Any other value, 80 included, is stored as given.
    HttpCommonsPreconditions.checkArgument(port > 0 && port <= 65535, "Port is invalid");
    // A bare IPv6 literal such as ::1 is accepted here as well as a bracketed one; a host that
    // carries a port is rejected by fromParts.
    return new HttpEndpointBinding(scheme, HostAndPort.fromParts(host, port));
  }

  /**
   * Создаёт привязку на основе протокола, имени сервера и номера порта.
   *
   * @param scheme      схема (http, https). Не должен быть равен {@code null}
   * @param hostAndPort имя узла и номер порта. Не должен быть равен {@code null}.
   *                    Если номер порта не указан, то устанавливает номер
   *                    порта по умолчанию для указанной схемы: http -> 80, https -> 443.
   * @return привязка endpoint-сервера. Не равна {@code null}.
   * @throws IllegalArgumentException если значения параметров не валидны
   */
  public static HttpEndpointBinding create(Scheme scheme, HostAndPort hostAndPort) {
    HttpCommonsPreconditions.checkArgument(scheme != null, "Scheme should not be null");
    HttpCommonsPreconditions.checkArgument(hostAndPort != null, "HostAndPort should not be null");

    // A missing port is filled from the scheme, so port() is defined for every binding made here.
    // For example https with "example.org" gives 443.
    if (!hostAndPort.hasPort()) {
      // Any scheme other than HTTPS falls back to 80.
      int port = scheme == Scheme.HTTPS ? 443 : 80;
      hostAndPort = HostAndPort.fromParts(getHost(hostAndPort), port);
    }

    return new HttpEndpointBinding(scheme, hostAndPort);
  }

  /**
   * No checks are made here. Callers must have validated both arguments already, which matters for
   * replaceScheme.
   */
  private HttpEndpointBinding(Scheme scheme, HostAndPort hostAndPort) {

    this.scheme = scheme;
    this.hostAndPort = hostAndPort;
  }

  /**
   * Протокол
   *
   * @return значение схемы. Не равно {@code null}.
   **/
  public Scheme scheme() {
    return scheme;
  }

  /**
   * Имя узла. IPv6 адрес без квадратных скобок.
   * Если адрес представлен в Unicode формате, то он остается неизменным.
   * Чтобы получить его в ASCII формате, используйте {@link HttpEndpointBinding#toEncodedString()}.
   *
   * @return имя узла. Не равно {@code null} и не пустое
   */
  public String host() {
    return getHost(hostAndPort);
  }

  /**
   * Порт узла. Всегда больше 0.
   *
   * @return порт узла. Больше 0.
   **/
  public int port() {
    return hostAndPort.getPort();
  }

  /**
   * Имя узла и порт. Порт всегда указан и может быть значением по умолчанию,
   * если в привязке не был указан при создании.
   *
   * @return имя узла с портом. Не равно {@code null}
   **/
  public HostAndPort hostAndPort() {
    return hostAndPort;
  }


  /**
   * Отображение URL в Unicode формате.
   * Порт указывается, только если он отличается от стандартного для схемы (80 для http, 443 для https).
   *
   * @return строковое представление URL. Не равно {@code null}
   **/
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder()
        .append(scheme)
        .append("://")
        .append(getHost(hostAndPort));

    if (!isDefaultPort(scheme, hostAndPort.getPort())) {
      sb.append(':').append(String.valueOf(hostAndPort.getPort()));
    }

    return sb.toString();
  }

  /**
   * Возвращает представление URL в ASCII формате.
   *
   * @return строковое ASCII представление URL. Не равно {@code null}
   **/
  public String toEncodedString() {
    StringBuilder sb = new StringBuilder()
        .append(scheme)
        .append("://")
        .append(Converter.idnEncode(getHost(hostAndPort)));

    if (!isDefaultPort(scheme, hostAndPort.getPort())) {
      sb.append(':').append(String.valueOf(hostAndPort.getPort()));
    }

    return sb.toString();
  }

  /**
   * Переопределяет схему в привязке с сохранением имени сервера и порта.
   *
   * @param scheme новая схема. Не равно {@code null}.
   * @return новая привязка с указанной схемой и идентичным именем сервера с портом.
   */
  public HttpEndpointBinding replaceScheme(Scheme scheme) {
    // The scheme is not checked for null here. The port is kept even when it was the default for
    // the old scheme, so http:80 becomes https with ":80" written out in full.
    return new HttpEndpointBinding(scheme, hostAndPort);
  }

  private static String getHost(HostAndPort hostAndPort) {
    return hostAndPort.getHost();
  }

  /**
   * Only the HTTP/80 and HTTPS/443 pairs count as defaults. Every other scheme always has its port
   * written out.
   */
  private static boolean isDefaultPort(Scheme scheme, int port) {
    if (scheme == Scheme.HTTP && port == 80) {
      return true;
    } else if (scheme == Scheme.HTTPS && port == 443) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HttpEndpointBinding that = (HttpEndpointBinding) o;
    return
        scheme == that.scheme &&
            hostAndPort.equals(that.hostAndPort);
  }

  @Override
  public int hashCode() {
    return Objects.hash(scheme, hostAndPort);
  }
}

/*
 * A growable byte buffer that is also an OutputStream, with a fast formatter for doubles.
 * formatDouble writes its digits straight into a given writer and returns null, or, when passed
 * null, builds and returns a String. writeDouble passes this writer and then writes any String
 * that comes back, which covers the large-value branch that always returns text. Every write goes
 * through writeByte or writeRange, which grow buffer and advance count. toByteArray and toString
 * read only the first count bytes.
 */
package unnamed;

import java.io.OutputStream;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 伸長可能なバイトバッファ。数値の高速な書式化を行います。
 */
public final class FastByteWriter extends OutputStream {

  /**
   * FormatのDecimalでつかうdigital
   */
  public static final char[] DIGIT_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

  /**
   * FormatのDecimalでつかうdigital,
   */
  public static final byte[] DIGIT_BYTES = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

  static {
    new DecimalFormatSymbols(Locale.US);
  }

  public FastByteWriter() {
    this(128);
  }

  public FastByteWriter(int size) {
    // Sizes below 1 fall back to the default capacity of 128.
    this.buffer = new byte[size < 1 ? 128 : size];
  }

  public static final byte[][] formatCache = new byte[0][];

  /**
   * 特殊文字列に変換します。
   */
  public static String formatDouble(double number, FastByteWriter _out) {
    // Bit 1 of flags records a negative input. The rest of the method works on the absolute value
    // and adds '-' based on this bit.
    int flags = 0;//B1:符号
    // Magnitudes below 1.5e-5 print as a bare 0 with no sign, e.g. -0.00001 gives "0".
    if (Math.abs(number) < 1.5e-5) { // ほとんど0の場合
      if (_out != null) {
        _out.writeByte('0');
        return null;
      } else {
        return "0";
      }
    }

    if (number < 0) {
      flags += 1; //B1:符号
      number = -number;
    }


    // Values below 1 keep five decimals: adding 5e-6 rounds half up at the fifth place before the
    // value is truncated.
    if (number < 1.0) { // 1未満の数

      double rounded = number + 5e-6;
      //繰り上がり
      if (rounded >= 1.0) {
        if ((flags & 1) == 1) {
          if (_out != null) {
            _out.writeByte('-');
            _out.writeByte('1');
            return null;
          } else {
            return "-1";
          }
        } else {
          if (_out != null) {
            _out.writeByte('1');
          } else {
            return "1";
          }
        }
        return null;
      }

      if (_out == null) {
        // hiLng holds the five decimal digits as an integer, e.g. 0.0012 gives rounded 0.001205
        // and hiLng 120.
        int hiLng = (int) (rounded * 100000.0);
        final StringBuilder bData = new StringBuilder();
        if ((flags & 1) == 1) {
          bData.append('-');
        }

        bData.append("0.");

        // 小数点の右側の先頭の0を補う
        int d = 100000;
        // Adds back the leading zeros the integer drops: for hiLng 120 the loop appends two zeros
        // and breaks at d = 100, giving "0.00" followed by "120".
        while (true) {
          d /= 10;
          if (hiLng >= d) {
            break;
          }
          bData.append('0');
        }

        bData.append(hiLng);

        // 小数点の右側の0を切り捨て
        int i;
        // Trims trailing zeros, e.g. "0.00120" becomes "0.0012". The loop stops at a nonzero digit
        // because hiLng is at least 2 on this path.
        for (i = bData.length() - 1; bData.charAt(i) == '0'; i--) {
        }
        bData.setLength(i + 1);

        return bData.toString();
      }

      int hiLng = (int) (rounded * 100000.0);
      if ((flags & 1) == 1) {
        _out.writeByte('-');
      }

      _out.writeByte('0');
      _out.writeByte('.');

      {
        // Writes up to five digits, most significant first, and stops once the remainder is zero,
        // so no trailing zeros appear. For example, hiLng 25000 writes 2 and 5 for "0.25", and 120
        // writes 0, 0, 1, 2 for "0.0012".
        _out.writeByte((byte) (hiLng / 10000 + 48));

        hiLng %= 10000;
        if (hiLng != 0) {
          _out.writeByte((byte) (hiLng / 1000 % 10 + 48));

          hiLng %= 1000;
          if (hiLng != 0) {
            _out.writeByte((byte) (hiLng / 100 % 10 + 48));

            hiLng %= 100;
            if (hiLng != 0) {
              _out.writeByte((byte) (hiLng / 10 % 10 + 48));

              if ((hiLng % 10) != 0) {
                _out.writeByte((byte) (hiLng % 10 + 48));
              }
            }
          }
        }
      }

      return null;
    }
    int inumber;
    // Values up to 32767 keep two decimals: inumber is the value in hundredths, rounded half up,
    // e.g. 3.5 gives 350.
    if (number <= 32767) { // 32767まで
      inumber = (int) ((number + 0.005) * 100);

      byte[][] byData = formatCache;
      if (inumber < 0) {
        byte[] bs = byData[inumber];
        if (bs != null) {

          if (_out != null) {

            if ((flags & 1) == 1)//B1:符号
            {
              _out.writeByte('-');
            }

            _out.writeBytes(byData[inumber]);
            return null;
          } else {
            final String byData1 = ByteStringConverter.decode(null, bs);
            if ((flags & 1) == 1)//B1:符号
            {
              return "-" + byData1;
            }
            return byData1;
          }
        }
      }

      // キャッシュされていません。
      if (_out == null) {
        final StringBuilder bData = new StringBuilder();
        char[] byDigit = DIGIT_CHARS;
        if ((flags & 1) == 1)//B1:符号
        {
          bData.append('-');
        }
        // Each digit is written only when inumber is large enough to have it, which drops leading
        // zeros. The fraction is added only when the hundredths are nonzero, e.g. 350 gives "3.5"
        // and 1200 gives "12".
        if (inumber >= 1000000) {
          bData.append(byDigit[inumber / 1000000]);
        }

        if (inumber >= 100000) {
          bData.append(byDigit[inumber / 100000 % 10]);
        }

        if (inumber >= 10000) {
          bData.append(byDigit[inumber / 10000 % 10]);
        }

        if (inumber >= 1000) {
          bData.append(byDigit[inumber / 1000 % 10]);
        }

        if (inumber >= 100) {
          bData.append(byDigit[inumber / 100 % 10]);
        }

        if ((inumber % 100) != 0) {
          bData.append('.');
          bData.append(byDigit[inumber / 10 % 10]);

          if ((inumber % 10) != 0) {
            bData.append(byDigit[inumber % 10]);
          }
        }

        return bData.toString();
      }

      final byte[] byDigit = DIGIT_BYTES;

      if (inumber < 0) {
        int size = 0;

        if (inumber >= 1000000) {
          size = 5;
        } else if (inumber >= 100000) {
          size = 4;
        } else if (inumber >= 10000) {
          size = 3;
        } else if (inumber >= 1000) {
          size = 2;
        } else if (inumber >= 100) {
          size = 1;
        }

        if (inumber % 100 != 0) {
          size += 2;
        }

        int remainder = inumber % 10;//10で割り切れるか
        if (remainder != 0) {
          size++;
        }

        byte[] temp = new byte[size];

        size = 0;
        if (inumber >= 1000000) {
          temp[size++] = byDigit[inumber / 1000000];
        }

        if (inumber >= 100000) {
          temp[size++] = byDigit[inumber / 100000 % 10];
        }

        if (inumber >= 10000) {
          temp[size++] = byDigit[inumber / 10000 % 10];
        }

        if (inumber >= 1000) {
          temp[size++] = byDigit[inumber / 1000 % 10];
        }

        if (inumber >= 100) {
          temp[size++] = byDigit[inumber / 100 % 10];
        }

        if (inumber % 100 != 0) {
          temp[size++] = '.';
          temp[size++] = byDigit[inumber / 10 % 10];

          if (inumber % 10 != 0) {
            temp[size] = byDigit[inumber % 10];
          }
        }

        formatCache[inumber] = temp;
      }

      if ((flags & 1) == 1)//B1:符号
      {
        _out.writeByte('-');
      }

      // Same digit layout as the String branch, written byte by byte into _out.
      if (inumber >= 1000000) {
        _out.writeByte(byDigit[inumber / 1000000]);
      }

      if (inumber >= 100000) {
        _out.writeByte(byDigit[inumber / 100000 % 10]);
      }

      if (inumber >= 10000) {
        _out.writeByte(byDigit[inumber / 10000 % 10]);
      }

      if (inumber >= 1000) {
        _out.writeByte(byDigit[inumber / 1000 % 10]);
      }

      if (inumber >= 100) {
        _out.writeByte(byDigit[inumber / 100 % 10]);
      }

      if (inumber % 100 != 0) {
        _out.writeByte('.');
        _out.writeByte(byDigit[inumber / 10 % 10]);

        if (inumber % 10 != 0) {
          _out.writeByte(byDigit[inumber % 10]);
        }
      }

      return null;
    }

    // Above 32767 the value is rounded half up to a whole number and always returned as text, even
    // when _out is given, e.g. 40000.6 gives "40001".
    long l = (long) (number + .5f);

    String byStr = Long.toString(l);
    if ((flags & 1) == 1)//B1:符号
    {
      return "-" + byStr;
    } else {
      return byStr;
    }
  }

  public byte[] buffer;

  /**
   * 長さ。
   */
  public int count;

  public void writeDouble(double value) {
    // formatDouble returns null once it has written into this writer, and writeString ignores
    // null. Only text returned by formatDouble is written here.
    writeString(formatDouble(value, this));
  }

  /**
   * バッファに書き込みます.
   *
   * @see OutputStream#write(byte[], int, int)
   */
  public void writeRange(int start, int stop, byte[] buffer) {

    //範囲チェック
    if (start < 0 || start > buffer.length) {
      // An out-of-range request is dropped silently instead of throwing, leaving buffer and count
      // unchanged.
      return;
    }

    //長さチェック
    if (stop < 0) {
      return;
    }


    //長さチェック
    int length = start + stop;
    // stop is a length, not an end index: the source must hold start + stop bytes, e.g. start 2
    // and stop 3 copy buffer[2..4].
    if (length > buffer.length) {
      return;
    }

    //長さチェック
    if (length < 0) {
      // An overflowed start + stop wraps to a negative number and passes the check above, so it is
      // rejected here.
      return;
    }

    if (stop != 0)
    {
      //書き込めるようにします。
      length = count + stop;
      if (length > this.buffer.length) {
        // ここで配列の拡張
        byte[] newbuff = new byte[Math.max(this.buffer.length << 1, length)];

        System.arraycopy(this.buffer, 0, newbuff, 0, this.count);
        this.buffer = newbuff;
      }

      System.arraycopy(buffer, start, this.buffer, this.count, stop);
      this.count = length;
    }
  }

  public void writeString(String value) {
    if (value != null) {
      byte[] byData = Utf8Encoder.encode(value);
      this.writeRange(0, byData.length, byData);
    }
  }

  /**
   * バッファに書き込みます.
   *
   * @see OutputStream#write(byte[])
   */
  public void writeBytes(byte[] buffer) {
    this.writeRange(0, buffer.length, buffer);
  }

  /**
   * 16進法バイトを書き込みます。
   */
  public void writeHexByte(final byte v) {
    final byte[] byDigit = DIGIT_BYTES;

    // The shift sign-extends negative bytes, so the & 0xF mask keeps the high nibble in 0..15.
    // DIGIT_BYTES is indexed by each nibble, high nibble first.
    this.writeByte(byDigit[v >> 4 & 0xF]);
    this.writeByte(byDigit[v & 0xF]);
  }

  /**
   * バッファに書き込みます.
   *
   * @see OutputStream#write(int)
   */
  public void writeByte(int v) {
    //書き込めるようにします。
    final int length = this.count + 1;
    if (length > this.buffer.length) {
      // ここで配列の拡張
      byte[] newbuff = new byte[Math.max(this.buffer.length << 1, length)];

      System.arraycopy(this.buffer, 0, newbuff, 0, this.count);
      this.buffer = newbuff;
    }

    buffer[this.count] = (byte) v;
    this.count = length;
  }

  /**
   * 配列を返します。
   */
  public byte[] toByteArray() {
    // Returns a copy trimmed to count, whereas buffer may hold spare capacity past it.
    final byte[] bs = new byte[this.count];
    System.arraycopy(this.buffer, 0, bs, 0, this.count);
    return bs;
  }

  @Override
  public String toString() {
    // Decodes the written bytes with the platform default charset.
    return new String(this.buffer, 0, this.count);
  }

  @Override
  public void write(byte[] p1, int p2, int p3) {
    // Maps OutputStream's (array, offset, length) order onto writeRange's (start, length, array).
    this.writeRange(p2, p3, p1);
  }

  @Override
  public void write(int p1) {
    this.writeByte((byte) p1);
  }

}

/*
 * Builds the reverse lookup of Dataa: each whole line and each tab-separated field maps back to
 * the zero-based number of the line it came from, and the field count picks the target maps the
 * same way. A text found on several lines keeps only the last line number, because each later put
 * overwrites the earlier one.
 */
package selteNix

import scala.collection.mutable

import scala.io.Source

class Datab {

// 各行のデータ
  val linem = mutable.Map[String,Int]()

// 各項目の内容(設定されていない場合もあり)
val snum = mutable.Map[String,Int]()
val mnum = mutable.Map[String,Int]()
val surf = mutable.Map[String,Int]()
val base = mutable.Map[String,Int]()
val yomi = mutable.Map[String,Int]()
val pos = mutable.Map[String,Int]()
val sem = mutable.Map[String,Int]()

private var inLinenum = 0
// ファイルの取り込み
def load(file:String) = {
  val source = Source.fromFile(file)
  // lineの取り込み
    var linenum = 0  // 行番号
  // getLines strips the line terminators, so no carriage return stays attached to the last field.
  for (line <- source.getLines){
    // 行を変更せず変数に格納
    linem += (line -> linenum)
    // 行を項目に分割
    val its = line.split("\t")
    val size = its.size
    size match {
      case 1 => // 基本サイズ
        surf += (its(0) -> linenum)
      case 2 =>
      case 5 => // -> 拡張サイズ
        mnum += (its(0) -> linenum)
        surf += (its(1) -> linenum)
        base += (its(2) -> linenum)
        yomi += (its(3) -> linenum)
        pos  += (its(4) -> linenum)
      case 7 => // -> 拡張サイズ
        mnum += (its(0) -> linenum)
        surf += (its(1) -> linenum)
        base += (its(2) -> linenum)
        yomi += (its(3) -> linenum)
        pos  += (its(4) -> linenum)
        sem  += (its(5) -> linenum)
      case _ =>
        Console.err.println("sieze="+size+line)
    }
    linenum += 1 // 行番号更新
  }
  source.close()
  // 読み取り最大行を記憶
  inLinenum = linenum
  }
def maxline():Int = {
  inLinenum
}
}

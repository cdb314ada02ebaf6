/*
 * Loads a tab-separated file into maps keyed by zero-based line number. linem holds each whole
 * line, and the field maps hold its columns. The number of fields on a line decides which maps
 * receive it, and maxline reports how many lines the last load read.
 */
package selteNix

import scala.collection.mutable

import scala.io.Source

class Dataa {

// 各行のデータ
  val linem = mutable.Map[Int,String]()

// 各項目の内容(設定されていない場合もあり)
val snum = mutable.Map[Int,String]()
val mnum = mutable.Map[Int,String]()
val surf = mutable.Map[Int,String]()
val base = mutable.Map[Int,String]()
val yomi = mutable.Map[Int,String]()
val pos = mutable.Map[Int,String]()
val sem = mutable.Map[Int,String]()

private var inLinenum = 0
// ファイルの取り込み
def loadAfter(file:String) = {
  val source = Source.fromFile(file)
  // lineの取り込み
    var linenum = 0  // 行番号
  for (line <- source.mkString.split("\n")){
    // 行を変更せず変数に格納
    linem += ((linenum) -> line)
    // 行を項目に分割
    val its = line.split("\t")
    // String.split drops trailing empty fields, so a line ending in tabs counts fewer fields than
    // its tabs suggest; for example, "a" followed by two tabs gives size 1.
    val size = its.size
    size match {
      case 1 => // 基本サイズ
        surf += ((linenum) -> its(0))
      case 2 =>
      case 5 => // -> 拡張サイズ
        mnum += ((linenum) -> its(0))
        surf += ((linenum) -> its(1))
        base += ((linenum) -> its(2))
        yomi += ((linenum) -> its(3))
        pos  += ((linenum) -> its(4))
      case 7 => // -> 拡張サイズ
        mnum += ((linenum) -> its(0))
        surf += ((linenum) -> its(1))
        base += ((linenum) -> its(2))
        yomi += ((linenum) -> its(3))
        pos  += ((linenum) -> its(4))
        sem  += ((linenum) -> its(5))
      case _ =>
        Console.err.println("sieze="+size+line)
    }
    linenum += 1 // 行番号更新
  }
  source.close()
  // 読み取り最大行を記憶
  inLinenum = linenum
  }
/**
 * Stays 0 until loadAfter runs, then equals the count of lines read, one more than the highest
 * key.
 */
def maxline():Int = {
  inLinenum
}
}

package selteNix

import scala.collection.mutable

import scala.io.Source

object MakePT {

//======== main ========
//<開始>
  def main(args: Array[String]): Unit = {
// コマンドライン引数処理
if (args.size != 2 ) {
  println("usage:decided_20151228-0953.tsv ptcp-diff-file.txt")
  sys.exit(0)
}
val fileBPT = args(0)
val filePTCP = args(1)
// decided_20151228.tsvファイル読み込み
val dbf = new Dataa
dbf.loadAfter(fileBPT)

// diff後のファイルの処理
makeFile(filePTCP,dbf)

  }

// ======== サブルーチン ========
// ======== ファイル読み込み>出力処理 ========
// 1.引数:データファイル名,Dataaインスタンス
//  	   2.処理内容: ファイル読み取り.BPTID->PTCPID変換して標準出力に出力.
//                                          s1,…などの処理含む.
//    　　3.戻り値:なし(標準出力)
  def makeFile(file:String,dbf:Dataa) = {

val source = Source.fromFile(file)
/**
 * Lines before the first line starting with "==" are "n,text" stock definitions. After that
 * marker, every line that does not start with "==" is converted. The flag never goes back to "no".
 */
var lineflag : String = "no"

// 処理本体
val it = source.mkString.split("\n").iterator
  while (it.hasNext){
    val line = it.next
    var sout = "" // 標準出力行内容  
      if (line.startsWith("==")) {
        lineflag = "yes"
        // The marker line itself is not output.
      } else if (lineflag=="no") {
        // sxxxx処理
        val kv = line.split(",", 2)
        // A repeated number overwrites the earlier text, including the default s1 and s2.
        stockM += (kv(0).toInt -> kv(1))
      } else {
        // 通常処理
        val ina = line.split("\t")  // 分割 inputarry
        val size = ina.size
        // 更新後サイズ
        val aftsize = size match {
          case 1 => 1
          case 2 => 0
          case 7 => 7 // 更新後7
          case _ => 6
        }
        // sout作成
        /* 入力が1の時のみの特殊処理(i1) */
        val i1 = size match {
          case 1 => getS(ina(0),dbf.linem)
          case _ => ""
        }
        // 特殊処理(i1)終わり
        sout = size match {
          case 1 => i1 match {
            // These three results get six empty columns added. Other single-field results are
            // printed alone.
            case "339653" => i1+"\t\t\t\t\t\t"
            case "424609" => i1+"\t\t\t\t\t\t" 
            case "912395" => i1+"\t\t\t\t\t\t"
            case _ => i1
          }
          case 5|7 => (getS(ina(0),dbf.mnum)
                     +"\t"+getS(ina(1),dbf.surf)
                     +"\t"+getS(ina(2),dbf.base)
                     +"\t"+getS(ina(3),dbf.yomi)
                     +"\t"+getS(ina(4),dbf.pos)
                     ) + (aftsize match {
                       case 7 => "\t"+getS(ina(5),dbf.sem)+"\t"+ina(6)
                       case _ => "\t\t"
                     })
          // For example, "3\ts1" becomes mnum(3), stock s1 and five empty columns.
          case _ => getS(ina(0),dbf.mnum)+"\t"+getS(ina(1),dbf.surf)+"\t\t\t\t\t"
        }
      }
      // 標準出力
      if (sout!="") println(sout)
   }
source.close()

  }

// ======== 文字列変換 ========(文字列or番号->文字列).
// 1.引数:文字列(str),格納マップ
//  	   2.処理内容: sxxxxならstockMの内容、整数なら格納マップの内容に変換
//    　　3.戻り値:string形
  def getS(str:String,dbfM:mutable.Map[Int,String]):String = {
    // A value starting with "s" must be s followed by digits, or the match throws MatchError. Any
    // other value must parse as an Int key that is present in the map.
    if (str.startsWith("s")) { //  sxxxxだった場合
      val dataPat = """s(\d+)""".r
      val dataPat(lnum) = str
      stockM(lnum.toInt)
    } else { // 整数だった場合
      dbfM(str.toInt)
    }
  }



  // Filled when the object is created, before main reads the stock lines.
  val stockM = mutable.Map[Int,String](1->"方向（人）",2->"場所（仮）") // s1,s2,…の保存	
}
